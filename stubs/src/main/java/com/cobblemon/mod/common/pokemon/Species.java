// Stand-in for the host mod's species: its name and national dex number.
package com.cobblemon.mod.common.pokemon;

public class Species {
    private final String name;
    private final int nationalPokedexNumber;

    public Species(String name, int nationalPokedexNumber) {
        this.name = name;
        this.nationalPokedexNumber = nationalPokedexNumber;
    }

    public String getName() {
        return name;
    }

    public int getNationalPokedexNumber() {
        return nationalPokedexNumber;
    }
}
