// Stand-in for the host mod's individual values: one value a stat, in the order of Stats.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;

public class IVs {
    private final int[] values;

    public IVs(int... values) {
        this.values = values;
    }

    public int getOrDefault(Stats stat) {
        return stat.ordinal() < values.length ? values[stat.ordinal()] : 0;
    }
}
