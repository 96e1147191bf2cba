/*
 * Client entry point whose onInitializeClient does no setup work.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC;

import net.fabricmc.api.ClientModInitializer;

public class FabricModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        

    }
}
