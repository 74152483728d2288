package com.zensatia.purchaser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A supplier's 满减 tiers. Serializable so it can travel in a dialog's arguments.
 */
public class FullReduceBean implements Serializable {
    public List<LevelDTO> level;

    public List<LevelDTO> getLevel() {
        return level;
    }

    /**
     * Spend full_amount fen, get reduce_amout fen off (digit strings).
     */
    public static class LevelDTO implements Serializable {
        public String full_amount;
        public String reduce_amout;

        public String getFull_amount() {
            return full_amount;
        }

        public String getReduce_amout() {
            return reduce_amout;
        }
    }
}
