// Stand-in for the ConvenientBanner library (not served by any registry here): makes a Holder for
// each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
