/*
 * Runs real windows end to end against a fresh server started on a free port in a background
 * thread before each test. janela builds a window linked to its own controller and replaces the
 * dialogs with fixed answers. clicar runs clicks on the event thread. Server replies arrive
 * asynchronously, so esperar polls a label until it shows the text of an expected code before
 * later asserts read other labels. partida connects two windows and starts a match, and rodada
 * plays one attack and its defence.
 */
package jogo.visao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.IOException;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import br.ufsc.inf.leobr.servidor.Servidor;
import jogo.controle.AtorJogador;
import jogo.controle.Jogo;

public class InterfaceBoxeSINTest {

    private String servidor;

    @Before
    public void iniciarServidor() throws Exception {
        int porta = portaLivre();
        new Thread(() -> {
            try {
                // Servidor.main loops on accept forever, so it needs its own thread.
                Servidor.main(new String[] {"" + porta});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }).start();
        servidor = "localhost:" + porta;
        // Gives the server time to bind its port before the test connects.
        Thread.sleep(300);
    }

    @Test
    public void janelaAbreLigadaAoControle() throws Exception {
        // The test expects Jogo.main to leave a visible InterfaceBoxeSIN as the last frame in the
        // list.
        Jogo.main(new String[0]);
        Frame[] janelas = Frame.getFrames();
        InterfaceBoxeSIN aberta = (InterfaceBoxeSIN) janelas[janelas.length - 1];
        assertTrue(aberta.isVisible());
        clicar(aberta.iniciarPartida);
        // With no connection, starting a match must show code 7.
        assertEquals(InterfaceBoxeSIN.texto(7), aberta.mensagem.getText());
        aberta.dispose();
    }

    @Test
    public void conectaEDesconecta() throws Exception {
        InterfaceBoxeSIN ana = janela(servidor, "ana@x@d");
        // Expected codes: 0 on the first connect, 1 when already connected, 3 on disconnect and 4
        // when nothing is connected.
        clicar(ana.conectar);
        esperar(ana.mensagem, 0);
        clicar(ana.conectar);
        esperar(ana.mensagem, 1);
        clicar(ana.desconectar);
        esperar(ana.mensagem, 3);
        clicar(ana.desconectar);
        esperar(ana.mensagem, 4);
        // A fresh free port has no server on it, so connecting must fail with code 2.
        InterfaceBoxeSIN semServidor = janela("localhost:" + portaLivre(), "bia@x@c");
        clicar(semServidor.conectar);
        esperar(semServidor.mensagem, 2);
    }

    @Test
    public void iniciaPartidaComOsDoisLutadores() throws Exception {
        InterfaceBoxeSIN ana = janela(servidor, "ana@x@d");
        clicar(ana.iniciarPartida);
        esperar(ana.mensagem, 7);
        // Each window lists itself as fighter 1 and the other player as fighter 2, with the guard
        // text taken from the id.
        InterfaceBoxeSIN bia = partida(ana, janela(servidor, "bia@c"));
        assertEquals("ana (destro)", ana.nome1.getText());
        assertEquals("bia", ana.nome2.getText());
        assertEquals("bia (canhoto)", bia.nome1.getText());
        assertEquals("ana", bia.nome2.getText());
        clicar(ana.iniciarPartida);
        // A second start during the match, with verificaInterrupcao answering false, must keep the
        // match going with code 13.
        esperar(ana.mensagem, 13);
    }

    @Test
    public void ataqueEDefesaTiramVidaNasDuasJanelas() throws Exception {
        InterfaceBoxeSIN ana = janela(servidor, "ana@x@d");
        InterfaceBoxeSIN bia = partida(ana, janela(servidor, "bia@x@c"));
        // Bia is the second player, so her move comes out of turn and shows 16.
        clicar(bia.golpes[0]);
        esperar(bia.mensagem, 16);
        // Ana (destro) attacks 1 and bia defends 2, which costs 30 under guard 1: bia drops to 170
        // in both windows while ana keeps 200.
        rodada(ana, 1, bia, 2);
        esperar(ana.mensagem, 19);
        esperar(bia.mensagem, 18);
        assertEquals("PDV: 170", ana.pdv2.getText());
        assertEquals("PDV: 170", bia.pdv1.getText());
        assertEquals("PDV: 200", bia.pdv2.getText());
    }

    @Test
    public void fimDaPartidaMostraVencedorEDesconecta() throws Exception {
        InterfaceBoxeSIN jo = janela(servidor, "jo@ao@x@z");
        InterfaceBoxeSIN bia = partida(jo, janela(servidor, "bia@x@c"));
        assertEquals("joao", jo.nome1.getText());
        // Bia's attacks use pair 1-1, which deals no damage, so only jo's ten attacks count. The
        // tenth ends the match, which is why bia gets only nine turns.
        for (int i = 0; i < 10; i++) {
            rodada(jo, 1, bia, 2);
            if (i < 9) {
                rodada(bia, 1, jo, 1);
            }
        }
        esperar(jo.mensagem, 20);
        esperar(bia.mensagem, 20);
        assertEquals("Você venceu!", jo.resultado.getText());
        assertEquals("Você perdeu!", bia.resultado.getText());
        assertEquals("", jo.nome1.getText());
        assertEquals("", bia.nome2.getText());
        // Code 4 here shows that the end of the match also dropped the connection.
        clicar(jo.desconectar);
        esperar(jo.mensagem, 4);
    }

    private static int portaLivre() throws IOException {
        // Port 0 asks the system for any free port. The socket is closed when the method returns,
        // so the caller can bind that port.
        try (ServerSocket livre = new ServerSocket(0)) {
            return livre.getLocalPort();
        }
    }

    private static InterfaceBoxeSIN janela(String servidor, String idJogador) {
        // The three dialogs answer at once: a fixed server, a fixed id, and no to interruption.
        InterfaceBoxeSIN janela = new InterfaceBoxeSIN() {
            @Override
            public String obterIdServidor() {
                return servidor;
            }

            @Override
            public String obterIdJogador() {
                return idJogador;
            }

            @Override
            public boolean verificaInterrupcao() {
                return false;
            }
        };
        // Window and controller are linked both ways: the window's listeners call the controller
        // and the controller updates the window.
        AtorJogador controle = new AtorJogador();
        janela.setControle(controle);
        controle.setJanela(janela);
        return janela;
    }

    private static InterfaceBoxeSIN partida(InterfaceBoxeSIN primeiro, InterfaceBoxeSIN segundo) throws Exception {
        clicar(primeiro.conectar);
        clicar(segundo.conectar);
        // The first window's start needs both players on the server, so the second must be
        // connected first.
        esperar(segundo.mensagem, 0);
        clicar(primeiro.iniciarPartida);
        // The player who starts attacks first (14); the other waits (15).
        esperar(primeiro.mensagem, 14);
        esperar(segundo.mensagem, 15);
        return segundo;
    }

    private static void rodada(InterfaceBoxeSIN atacante, int ataque, InterfaceBoxeSIN defensor, int defesa)
            throws Exception {
        clicar(atacante.golpes[ataque - 1]);
        // Waiting for prompt 17 makes sure the attack has arrived before the defence is clicked.
        esperar(defensor.mensagem, 17);
        clicar(defensor.golpes[defesa - 1]);
    }

    private static void clicar(AbstractButton botao) throws Exception {
        // invokeAndWait returns only after the click's listeners have run on the event thread.
        SwingUtilities.invokeAndWait(botao::doClick);
    }

    private static void esperar(JLabel rotulo, int codigo) throws Exception {
        String texto = InterfaceBoxeSIN.texto(codigo);
        // Polls up to 100 times at 50 ms, about five seconds, and then asserts, so a timeout fails
        // showing the actual text.
        for (int i = 0; i < 100 && !rotulo.getText().equals(texto); i++) {
            Thread.sleep(50);
        }
        assertEquals(texto, rotulo.getText());
    }
}
