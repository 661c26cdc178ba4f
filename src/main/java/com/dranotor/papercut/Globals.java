package com.dranotor.papercut;

/**
 * Interface used to hold global variables.
 */
public interface Globals {
    /**
     * It represents the fragment where the results are shown.
     */
    public ResultFragment resultFragment = new ResultFragment();
    /**
     * An array with the paper and area to be cut
     */
    public Paper[] papers = new Paper[2];
    /**
     * Implicitly static and final like every interface field, so this always stays 0.
     */
    public Integer quantity = 0;
}
