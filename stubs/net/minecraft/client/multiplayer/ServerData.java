// Stand-in for the host's net.minecraft.client.multiplayer.ServerData (Minecraft 1.8.9).
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78847_a;
    public String field_78845_b;

    public ServerData(String name, String ip) {
        field_78847_a = name;
        field_78845_b = ip;
    }
}
