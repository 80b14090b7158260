package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.plugin.PluginDescription;

import java.io.File;

/**
 * This class is used to store a proposal,
 * the proposal plugin and the proposal file
 */
public class ProposalDescription
{
	/**
	 * These are public fields with no checks, and each stays null or false until a caller sets it.
	 */
	public ProposalType			proposal;
	public PluginDescription	loader;
	public File					proposalFile;
	public boolean				legacyProposal;
}
