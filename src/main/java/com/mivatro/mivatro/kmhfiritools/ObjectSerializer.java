/*
 * Two static methods turn a Serializable into one line of Base64 and back. NO_WRAP on both sides
 * keeps the text free of line breaks.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.util.Base64;

import java.io.*;

// Java serialization as Base64 text, for intent extras and SharedPreferences.
public class ObjectSerializer
{
    public static String serialize(Serializable obj) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String str) throws IOException
    {
        // Null or empty input means nothing is stored and gives null rather than an error.
        if (str == null || str.isEmpty())
            return null;
        try
        {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP))).readObject();
        }
        catch (ClassNotFoundException | IllegalArgumentException e)
        {
            // Unknown classes and text that is not valid Base64 both surface as IOException, so
            // callers catch a single type.
            throw new IOException(e);
        }
    }
}
