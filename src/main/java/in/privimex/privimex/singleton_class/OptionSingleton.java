/*
 * Holds one shared map from integer position to option text, created on the first getInstance
 * call; callers add, replace, remove or conditionally insert entries, and getArray hands back the
 * map object itself.
 */
package in.privimex.privimex.singleton_class;

import java.util.concurrent.ConcurrentHashMap;

public class OptionSingleton {

    private static OptionSingleton mInstance = null;

    private ConcurrentHashMap<Integer, String> list = null;

    private OptionSingleton() {
        list = new ConcurrentHashMap<>();
    }

    public static OptionSingleton getInstance() {
        if (mInstance == null) {
            mInstance = new OptionSingleton();
        }
        return mInstance;
    }

    public ConcurrentHashMap<Integer, String> getArray() {
        return this.list;
    }

    /**
     * Overwrites any option already stored at this position.
     */
    public void addToHashMap(int position, String option) {
        list.put(position, option);
    }

    public void removeFromHashMap(int position) {
        list.remove(position);
    }

    /**
     * Unlike addToHashMap, keeps an existing option at this index.
     */
    public void putIfAbsent(int index, String option) {
        list.putIfAbsent(index, option);
    }
}
