// Stand-in for the OneTrust consent SDK, which is not served.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String)
