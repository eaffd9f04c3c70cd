/*
 * Creates the window and the controller, links each to the other, then shows the window.
 */
package jogo.controle;

import jogo.visao.InterfaceBoxeSIN;

public class Jogo {
    public static void main(String[] args){
        InterfaceBoxeSIN inter = new InterfaceBoxeSIN();
        AtorJogador controle = new AtorJogador();
        inter.setControle(controle);
        controle.setJanela(inter);
        inter.setVisible(true);
    }
}
