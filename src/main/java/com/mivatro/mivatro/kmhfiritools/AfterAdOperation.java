/*
 * Two constants, one for clearing and one for sharing the history.
 */
package com.mivatro.mivatro.kmhfiritools;

public enum AfterAdOperation
{
    CLEAR_HISTORY,
    SHARE_HISTORY
}
