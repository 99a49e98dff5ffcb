// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.components

/** The chart's x axis; the stand-in draws no axis and only keeps the enabled flag. */
class XAxis : ComponentBase()
