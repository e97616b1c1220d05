/*
 * Holds constant int arrays as public static fields of the nested styleable class, for other code
 * to read; nothing here computes or changes them. The outer class cannot be instantiated, so all
 * access goes through the static nested class. Every array lists its values in ascending order.
 */
package com.yy.dreamer.dreamerboots;

public final class DreamerBootsIds {
    /**
     * Private, so the class serves only as a namespace for the nested arrays.
     */
    private DreamerBootsIds() {
    }

    /**
     * The final modifier fixes each array reference but not its elements, so every reader shares
     * the same writable contents.
     */
    public static final class styleable {
        /**
         * Four entries. Code that reads an array by position relies on this order, so inserting a
         * value shifts the index of every later entry.
         */
        public static final int[] attrIdsHa = {
                2130968666, 2130969322, 2130969647, 2130969648
        };

        public static final int[] attrIdsDa = {
                2130969701
        };

        public static final int[] attrIdsCr = {
                2130968711, 2130969477, 2130969478, 2130969479,
                2130969480, 2130969481, 2130969770, 2130969771,
                2130969772, 2130969773, 2130969774, 2130970137
        };

        public static final int[] attrIdsEq = {
                2130968872, 2130968877, 2130969738, 2130970203,
                2130970204
        };

        public static final int[] attrIdsBf = {
                2130968675, 2130968924, 2130969472, 2130969473,
                2130969474, 2130969475, 2130969607, 2130969608,
                2130969764, 2130969765, 2130969766, 2130969767
        };

        public static final int[] attrIdsR1 = {
                2130969123, 2130969124
        };

        /**
         * The largest group, with 22 entries, is also kept in ascending order.
         */
        public static final int[] attrIdsC2 = {
                2130969321, 2130969642, 2130969643, 2130969644,
                2130969645, 2130969842, 2130969843, 2130969844,
                2130969845, 2130969846, 2130969847, 2130969848,
                2130969849, 2130970226, 2130970227, 2130970228,
                2130970229, 2130970230, 2130970231, 2130970232,
                2130970233, 2130970249
        };

        public static final int[] attrIdsEj = {
                2130969779
        };

        public static final int[] attrIdsGe = {
                2130969873, 2130969874, 2130969875, 2130969876,
                2130969877
        };

        public static final int[] attrIdsN2 = {
                2130969646
        };

        public static final int[] attrIdsE4 = {
                2130969805, 2130969806, 2130969807, 2130969808,
                2130969809, 2130969810, 2130969811, 2130969812,
                2130969813, 2130969814, 2130969815, 2130969816
        };

        public static final int[] attrIdsQk = {
                2130968633, 2130968636, 2130968637, 2130969264,
                2130969265, 2130969266, 2130969620
        };

        public static final int[] attrIdsEw = {
                2130969050, 2130969786, 2130969787
        };

        public static final int[] attrIdsNm = {
                2130968873, 2130968874, 2130968875, 2130969202,
                2130969514, 2130969515, 2130969841, 2130970238,
                2130970240
        };
    }
}
