// RSA public-key encryption with PKCS#1 v1.5 padding (type 2), the same as the server's
// Cipher "RSA/ECB/PKCS1PADDING". Numbers are BigInt; bytes are arrays of numbers 0..255.

// Big-endian bytes to a number; a leading 0 (BigInteger.toByteArray's sign byte) changes nothing.
function rsaBytesToBigInt(bytes) {
  var value = 0n;
  for (var i = 0; i < bytes.length; i++) {
    value = (value << 8n) | BigInt(bytes[i]);
  }
  return value;
}

function rsaBigIntToBytes(value, length) {
  var bytes = new Array(length);
  for (var i = length - 1; i >= 0; i--) {
    bytes[i] = Number(value & 0xffn);
    value >>= 8n;
  }
  return bytes;
}

function rsaModPow(base, exponent, modulus) {
  var result = 1n;
  base %= modulus;
  while (exponent > 0n) {
    if (exponent & 1n) {
      result = (result * base) % modulus;
    }
    base = (base * base) % modulus;
    exponent >>= 1n;
  }
  return result;
}

// 0x00 0x02 <non-zero random bytes> 0x00 <message>, as long as the modulus, raised to the exponent.
function rsaEncryptPkcs1(modulus, exponent, message) {
  var length = (modulus.toString(16).length + 1) >> 1;
  if (message.length > length - 11) {
    throw new Error('RSA: message too long for the key');
  }
  var padding = new Uint8Array(length - message.length - 3);
  crypto.getRandomValues(padding);
  for (var i = 0; i < padding.length; i++) {
    while (padding[i] === 0) {
      padding[i] = crypto.getRandomValues(new Uint8Array(1))[0];
    }
  }
  var block = [0, 2].concat(Array.prototype.slice.call(padding), [0], message);
  return rsaBigIntToBytes(rsaModPow(rsaBytesToBigInt(block), exponent, modulus), length);
}
