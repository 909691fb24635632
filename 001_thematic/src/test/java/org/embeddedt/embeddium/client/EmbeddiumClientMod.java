package org.embeddedt.embeddium.client;

/** Marks Embeddium as present for ThematicMixinPluginTest's loader that sees the test classes. */
public class EmbeddiumClientMod {
}
