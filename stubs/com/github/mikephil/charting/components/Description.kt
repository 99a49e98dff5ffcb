// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.components

/** The chart's description label; the stand-in draws none and only keeps the enabled flag. */
class Description : ComponentBase()
