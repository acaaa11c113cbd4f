/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls.
 * One advertisement; the stand-in player shows no ads, so it has no content. */
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
}
