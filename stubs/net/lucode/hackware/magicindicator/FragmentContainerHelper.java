// Replacement for MagicIndicator (net.lucode.hackware.magicindicator): drives indicators from fragment switches instead of a ViewPager.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    /** Selects the tab at once, without a scroll animation. */
    public void handlePageSelected(int selectedIndex) {
        // Unlike MagicIndicator's helper, which animates by default, this jumps and reports no
        // scroll states.
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }
}
