/*
 * Maps integer facade types to implementation class names read from the asset tpf_facade.config,
 * then builds instances of those classes by reflection. loadFacadeConfig fills the shared
 * facadeNames table and must run before createFacade, which otherwise finds no types and returns
 * null. The single instance is created lazily with double-checked locking.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TPFFacadeRegistry {

    private static final String TAG = "TPFFacadeRegistry";
    /**
     * facade 类型 -> 实现类名
     */
    final private SparseArray<String> facadeNames = new SparseArray<>();
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile TPFFacadeRegistry instance;

    public static TPFFacadeRegistry getInstance() {
        if (instance == null) {
            synchronized (TPFFacadeRegistry.class) {
                if (instance == null) {
                    instance = new TPFFacadeRegistry();
                }
            }
        }

        return instance;
    }

    private TPFFacadeRegistry() {
    }

    private String getFacadeName(int facadeType) {
        return facadeNames.get(facadeType);
    }

    private boolean hasFacade(int facadeType) {
        return facadeNames.indexOfKey(facadeType) >= 0;
    }

    void loadFacadeConfig(Context context) {
        String data = TPFUtil.getAssetPropContent(context, "tpf_facade.config");
        if (data == null) {
            TPFLog.e(TAG, "facade config is null");
            return;
        }

        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(new StringReader(data));
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("interface".equals(xmlPullParser.getName())) {
                        // Attributes are read by position, so the first must be the class name and
                        // the second the numeric type; a tag with a class name then "3" maps type
                        // 3 to that name. A repeated type overwrites the earlier entry. A
                        // non-numeric type throws NumberFormatException, which the catch below
                        // does not cover.
                        String facadeName = xmlPullParser.getAttributeValue(0);
                        int type = Integer.parseInt(xmlPullParser.getAttributeValue(1));
                        facadeNames.put(type, facadeName);
                        TPFLog.d(TAG, "support facade: type:" + type + "; name:" + facadeName);
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error, entries put before the failure stay registered.
            e.printStackTrace();
        }
    }

    public Object createFacade(int facadeType) {
        Class<?> facadeClass;
        Constructor<?> constructor;
        try {
            if (!hasFacade(facadeType)) {
                TPFLog.w(TAG, "not support facade:" + facadeType);
                return null;
            }
            facadeClass = Class.forName(getFacadeName(facadeType));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // The implementation must declare a constructor taking a single Activity, as XiaomiAd
            // does; a class without one gives NoSuchMethodException and null.
            constructor = facadeClass.getDeclaredConstructor(Activity.class);
            return constructor.newInstance(TPFSdk.getInstance().getContext());
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
}
