// Stand-in for Fabric API (the host's networking): only what the mod calls. Sends packets on one connection (the mod sends through its own channel instead).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
