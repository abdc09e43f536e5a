// The avatar batch's program (Batch.initShader): the plain sprite program in the hair-mask
// program's place (its sources are not in the program).
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords);
}
