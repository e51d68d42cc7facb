package launcher.GUI;

/** One server of a hosted account, as the hosting service lists it; launch passes it on as hosted arguments. */
class HostedServer {

    final String id;
    final String host;
    final String port;
    final String name;

    HostedServer(GUIMCLauncher gui, String id, String host, String port, String name) {
        this.id = id;
        this.host = host;
        this.port = port;
        this.name = name;
    }
}
