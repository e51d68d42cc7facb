// Stand-in for WorldEdit's controller (not the real library): holds the server interface and the
// configuration it was built with.
package com.sk89q.worldedit;

public class WorldEdit
{
	private final ServerInterface server;
	private final LocalConfiguration config;

	public WorldEdit(ServerInterface server, LocalConfiguration config)
	{
		this.server = server;
		this.config = config;
	}
}
