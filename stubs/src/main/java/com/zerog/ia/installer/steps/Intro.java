package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's Intro: it keeps what the script sets. */
public class Intro extends InstallPiece
{
}
