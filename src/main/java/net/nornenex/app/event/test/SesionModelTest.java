package net.nornenex.app.event.test;

import android.test.AndroidTestCase;

/**
 * Empty test case with no test methods of its own.
 */
public class SesionModelTest extends AndroidTestCase
{
}
