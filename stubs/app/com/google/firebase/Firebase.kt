/*
 * Stand-in for Firebase's `Firebase` entry object: the app only reaches `Firebase.messaging`
 * through it (see com.google.firebase.messaging).
 */
package com.google.firebase

object Firebase
