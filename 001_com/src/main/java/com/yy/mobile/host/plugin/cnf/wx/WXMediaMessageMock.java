/*
 * Converts a shared media message to and from an intent Bundle under fixed "_wxobject_" keys.
 * toBundle writes the common fields, then the media object's class name, then lets the object add
 * its own fields. fromBundle reads them back and rebuilds the media object by reflection from that
 * stored class name.
 */
package com.yy.mobile.host.plugin.cnf.wx;

import android.os.Bundle;

/**
 * A shared media message as the chat app passes it in an intent bundle: title, description,
 * thumbnail and one media object, which names its own class in the bundle.
 */
public class WXMediaMessageMock {

    public int sdkVer;
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObjectMock mediaObject;

    public interface IMediaObjectMock {
        void writeToBundle(Bundle bundle);

        void readFromBundle(Bundle bundle);

        boolean checkArgs();

        int getType();
    }

    public static class BundleConverter {

        public static Bundle toBundle(WXMediaMessageMock message) {
            Bundle bundle = new Bundle();
            // A null message gives an empty Bundle rather than an error.
            if (message == null) {
                return bundle;
            }
            bundle.putInt("_wxobject_sdkVer", message.sdkVer);
            bundle.putString("_wxobject_title", message.title);
            bundle.putString("_wxobject_description", message.description);
            bundle.putByteArray("_wxobject_thumbdata", message.thumbData);
            if (message.mediaObject != null) {
                // The class name goes in before writeToBundle, so fromBundle can find the right
                // class before reading the object's fields.
                bundle.putString("_wxobject_identifier_", message.mediaObject.getClass().getName());
                message.mediaObject.writeToBundle(bundle);
            }
            return bundle;
        }

        public static WXMediaMessageMock fromBundle(Bundle bundle) {
            WXMediaMessageMock message = new WXMediaMessageMock();
            // Missing keys read as 0 or null, so a partial bundle still yields a message.
            message.sdkVer = bundle.getInt("_wxobject_sdkVer");
            message.title = bundle.getString("_wxobject_title");
            message.description = bundle.getString("_wxobject_description");
            message.thumbData = bundle.getByteArray("_wxobject_thumbdata");
            String identifier = bundle.getString("_wxobject_identifier_");
            // A missing or empty identifier leaves mediaObject null.
            if (identifier != null && identifier.length() > 0) {
                IMediaObjectMock object = newMediaObject(identifier);
                if (object != null) {
                    object.readFromBundle(bundle);
                    message.mediaObject = object;
                }
            }
            return message;
        }

        // The identifier is the chat SDK's class name; the mock of the same simple name in this
        // package stands in for it.
        private static IMediaObjectMock newMediaObject(String identifier) {
            // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name. For
            // example, "x.y.Foo" gives "Foo".
            String simpleName = identifier.substring(identifier.lastIndexOf('.') + 1);
            // The exact name is tried first, then the same simple name in this package. For
            // "x.y.Foo" that second name is "com.yy.mobile.host.plugin.cnf.wx.Foo".
            for (String name : new String[]{identifier, WXMediaMessageMock.class.getPackage().getName() + "." + simpleName}) {
                try {
                    Class<?> cls = Class.forName(name);
                    // Only classes implementing IMediaObjectMock with a no-argument constructor
                    // count. A missing class or constructor throws, and the exception sends the
                    // loop to the next name.
                    if (IMediaObjectMock.class.isAssignableFrom(cls)) {
                        return (IMediaObjectMock) cls.getDeclaredConstructor().newInstance();
                    }
                } catch (Exception ignored) {
                    // try the next name
                }
            }
            // Neither name resolved, so fromBundle leaves the message without a media object.
            return null;
        }
    }
}
