// Byte encodings for the ISI login page: Base64 (the form CmanHelper/MiscHelper use on the server)
// and UTF-8. Bytes are plain arrays of numbers 0..255.

function isiBase64ToBytes(text) {
  var binary = atob(text.replace(/\s+/g, ''));
  var bytes = new Array(binary.length);
  for (var i = 0; i < binary.length; i++) {
    bytes[i] = binary.charCodeAt(i);
  }
  return bytes;
}

function isiBytesToBase64(bytes) {
  var binary = '';
  for (var i = 0; i < bytes.length; i++) {
    binary += String.fromCharCode(bytes[i]);
  }
  return btoa(binary);
}

function isiUtf8Bytes(text) {
  return Array.prototype.slice.call(new TextEncoder().encode(text));
}
