// Browser side of CmanHelper: encrypts credentials for an ISI challenge the way
// CmanHelper.getCryptedAsJS does, so the server reads them with getUncryptedFromJS.
// Needs encode.js and rsa.js.

// modulusB64 and exponentB64: Base64 of BigInteger.toByteArray() of the challenge's public key.
function cmanGetCryptedAsJS(modulusB64, exponentB64, bytes) {
  var modulus = rsaBytesToBigInt(isiBase64ToBytes(modulusB64));
  var exponent = rsaBytesToBigInt(isiBase64ToBytes(exponentB64));
  return isiBytesToBase64(rsaEncryptPkcs1(modulus, exponent, bytes));
}

// Same value as CmanHelper.toEncryptedEmployeeCredentials(key, null, pin, login):
// "login@pin" encrypted, the challenge's timestamp salt standing as the login.
function toEncryptedEmployeeCredentials(modulusB64, exponentB64, pin, login) {
  return cmanGetCryptedAsJS(modulusB64, exponentB64, isiUtf8Bytes(login + '@' + (pin == null ? '' : pin)));
}
