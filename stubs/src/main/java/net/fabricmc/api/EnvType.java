// Stand-in for Fabric's EnvType: the side a class belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
