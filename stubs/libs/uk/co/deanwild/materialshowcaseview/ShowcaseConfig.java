// Stand-in for MaterialShowcaseView, not served at a version the sources can use: the settings
// of a showcase sequence.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;

    /**
     * Milliseconds to wait before each item shows.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }
}
