// User Messaging Platform stand-in, see README.
package com.google.android.ump;

public class FormError
{
}
