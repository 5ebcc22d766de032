// Joins the name the code uses to the Brotli decoder's org.brotli.dec.BrotliInputStream (served library org.brotli:dec).
package brotlidecoder

typealias BrotliDecoderInputStream = org.brotli.dec.BrotliInputStream
