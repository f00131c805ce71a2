/*
 * Keeps InPool objects in a static linked free list so callers can reuse them instead of
 * allocating. obtain takes one from ObjPool, or a new one when the list is empty, and flags it
 * normal; recycle flags it catalog before handing it back, and isRecycled tests that bit.
 * ObjPool's methods change head, size and the links only while holding lock.
 */
package com.ts.lib.common;

public class InPool {
    public int flags;
    public InPool nextPooled;

    public interface PoolConstant {
        int POOL_STATE_NORMAL = 1;
        int POOL_STATE_CATALOG = 1 << 1;
    }

    public static void removeMessages() {
        ObjPool.removeAll();
    }

    public InPool obtain() {
        InPool obj = ObjPool.obtain();
        obj.flags = PoolConstant.POOL_STATE_NORMAL;
        return obj;
    }

    public void recycle() {
        flags = PoolConstant.POOL_STATE_CATALOG;
        ObjPool.recycle(this);
    }

    public boolean isRecycled() {
        return (this.flags & PoolConstant.POOL_STATE_CATALOG) == PoolConstant.POOL_STATE_CATALOG;
    }

    public static class ObjPool {
        public static final byte[] lock = new byte[0];
        public static InPool head;
        private static final int MAX_POOL_SIZE = 50;
        public static int size = 0;

        /**
         * Pops the head and clears its link, so a reused object carries no chain; an empty list
         * yields a fresh object built outside the lock.
         */
        public static InPool obtain() {
            synchronized (lock) {
                InPool p = head;
                if (p != null) {
                    head = p.nextPooled;
                    p.nextPooled = null;
                    size--;
                    Logger.d("T.ObjPool复用-->" + p.hashCode() + " " + "对象池size:" + size);
                    return p;
                }
            }
            return new InPool();
        }

        public static void recycle(InPool obj) {
            if (obj == null) {
                return;
            }
            synchronized (lock) {
                // 对象池没超过最大值再回收
                if (size < MAX_POOL_SIZE) {
                    obj.nextPooled = head;
                    head = obj;
                    size++;
                    Logger.d("T.ObjPool回收-->" + obj.hashCode() + " " + "对象池size:" + size);
                }
            }
        }

        public static void removeAll() {
            synchronized (lock) {
                InPool node = head;
                while (node != null) {
                    InPool cache = node;
                    node = node.nextPooled;
                    cache.nextPooled = null;
                }
                head = null;
                size = 0;
            }
        }
    }
}
