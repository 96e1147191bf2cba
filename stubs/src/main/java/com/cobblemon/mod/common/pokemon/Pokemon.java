// Stand-in for the host mod's Pokémon.
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

import net.minecraft.class_2561;

public class Pokemon {
    private final Species species;
    private final Gender gender;
    private final boolean shiny;
    private final IVs ivs;
    private final UUID uuid = UUID.randomUUID();

    /**
     * Everything is fixed at construction here; Cobblemon builds a Pokémon empty and keeps these
     * properties changeable.
     */
    public Pokemon(Species species, Gender gender, boolean shiny, IVs ivs) {
        this.species = species;
        this.gender = gender;
        this.shiny = shiny;
        this.ivs = ivs;
    }

    public class_2561 getDisplayName() {
        return class_2561.method_43470(species.getName());
    }

    public Species getSpecies() {
        return species;
    }

    public Gender getGender() {
        return gender;
    }

    public boolean getShiny() {
        return shiny;
    }

    public IVs getIvs() {
        return ivs;
    }

    public UUID getUuid() {
        return uuid;
    }
}
