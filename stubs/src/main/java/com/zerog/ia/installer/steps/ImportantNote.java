package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's ImportantNote: it keeps what the script sets. */
public class ImportantNote extends InstallPiece
{
}
