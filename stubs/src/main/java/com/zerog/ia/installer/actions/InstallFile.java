package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's InstallFile: it keeps what the script sets. */
public class InstallFile extends InstallPiece
{
}
