// Pass-through shader: draws the game texture unchanged; the presets choose the filtering and scale.
#if defined(VERTEX)
attribute vec4 VertexCoord;
attribute vec4 TexCoord;
uniform mat4 MVPMatrix;
varying vec2 vTex;
void main() {
    gl_Position = MVPMatrix * VertexCoord;
    vTex = TexCoord.xy;
}
#elif defined(FRAGMENT)
#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D Texture;
varying vec2 vTex;
void main() {
    gl_FragColor = texture2D(Texture, vTex);
}
#endif
