/*
 * Checks the static InPool pool: a recycled object comes back from the next obtain flagged NORMAL,
 * and the pool keeps at most fifty objects until removeMessages empties it.
 */
package com.ts.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InPoolTest {
    /**
     * The pool is static and shared by every test, so emptying it here keeps a leftover object
     * from being handed to a later obtain.
     */
    @After
    public void emptyPool() {
        InPool.removeMessages();
    }

    @Test
    public void recycledObjectIsObtainedAgainFlaggedNormal() {
        InPool obj = new InPool().obtain();
        assertEquals(InPool.PoolConstant.POOL_STATE_NORMAL, obj.flags);
        assertFalse(obj.isRecycled());
        obj.recycle();
        assertTrue(obj.isRecycled());
        InPool again = new InPool().obtain();
        assertSame(obj, again);
        assertEquals(InPool.PoolConstant.POOL_STATE_NORMAL, again.flags);
    }

    @Test
    public void poolHoldsAtMostFiftyUntilRemoved() {
        // Recycling fifty-one objects makes the pool reach its limit; the size stays at fifty, so
        // the last one is not kept.
        for (int i = 0; i < 51; i++) {
            new InPool().recycle();
        }
        assertEquals(50, InPool.ObjPool.size);
        InPool.removeMessages();
        assertEquals(0, InPool.ObjPool.size);
        assertNull(InPool.ObjPool.head);
    }
}
