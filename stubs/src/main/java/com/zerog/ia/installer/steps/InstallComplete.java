package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's InstallComplete: it keeps what the script sets. */
public class InstallComplete extends InstallPiece
{
}
