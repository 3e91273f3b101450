/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package com.ixtedor.drabelor.voiceFeedback

class VoiceFeedbackStringBuilder
