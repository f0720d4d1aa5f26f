// Stand-in for ML Kit's Text result (com.google.mlkit:text-recognition, not served): the
// recognised text, lines separated by "\n".
package com.google.mlkit.vision.text

class Text(val text: String)
