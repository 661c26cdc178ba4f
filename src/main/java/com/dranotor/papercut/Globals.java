package com.dranotor.papercut;

/**
 * Implicitly static and final like every interface field, so this always stays 0.
 */
public interface Globals {
    /**
     * Interface used to hold global variables.
     * It represents the fragment where the results are shown.
     */
    public ResultFragment resultFragment = new ResultFragment();
    /**
     * An array with the paper and area to be cut
     */
    public Paper[] papers = new Paper[2];
    public Integer queantity = 0;
}
