package com.zerog.ia.installer;

/** Stand-in for InstallAnywhere's Billboard: it keeps what the script sets. */
public class Billboard extends InstallPiece
{
}
