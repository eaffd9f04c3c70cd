/*
 * Connects one AtorJogador to a Proxy that it creates and owns. The constructor registers this
 * object as the proxy's only listener. Outgoing requests go straight to the proxy: connect,
 * disconnect, start a two-player match, or send a Lance. Connect and disconnect report failure as
 * false; start and send failures show a dialog instead. Each of the three callbacks the proxy
 * makes is posted with SwingUtilities.invokeLater, so the player and the dialogs are touched only
 * on the event dispatch thread.
 */
package jogo.rede;

import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import jogo.controle.AtorJogador;
import jogo.modelo.Lance;

/**
 * Links one AtorJogador with the game server. What the server sends is handed to the player on
 * the Swing thread.
 */
public class AtorNetGames implements OuvidorProxy {

    private AtorJogador atorJogador;
    private Proxy proxy = new Proxy();

    public AtorNetGames(AtorJogador atorJogador) {
        this.atorJogador = atorJogador;
        proxy.addOuvinte(this);
    }

    public boolean conectar(String servidor, String nome) {
        try {
            proxy.conectar(servidor, nome);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean desconectar() {
        try {
            proxy.desconectar();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void iniciarPartida() {
        try {
            proxy.iniciarPartida(2);
        } catch (IOException e) {
            avisar("Não foi possível iniciar a partida.");
        }
    }

    /**
     * Attack and defence go out the same way. The receiver tells them apart only by the lance's
     * defence value, as receberJogada does.
     */
    public void enviarAtaque(Lance lance) {
        enviar(lance);
    }

    public void enviarDefesa(Lance lance) {
        enviar(lance);
    }

    private void enviar(Lance lance) {
        try {
            proxy.enviaJogada(lance);
        } catch (IOException e) {
            avisar("Não foi possível enviar o lance.");
        }
    }

    /**
     * The match has the two positions 1 and 2; the adversary is the one whose id is not ours.
     */
    public String informarNomeAdversario(String idJogador) {
        // Position 1's name is read first and swapped for position 2's when it equals our own id.
        // For example, with names {ana, bia} and idJogador bia, the result is ana.
        String nome = proxy.obterNomeAdversario(1);
        if (nome.equals(idJogador)) {
            nome = proxy.obterNomeAdversario(2);
        }
        return nome;
    }

    @Override
    public void iniciarNovaPartida(Integer posicao) {
        // posicao is the position the proxy assigns to this player in the new match; it is handed
        // to the player unchanged.
        SwingUtilities.invokeLater(() -> atorJogador.iniciarTela(posicao));
    }

    /**
     * A lance with defence 0 is an attack still waiting for its defence.
     */
    @Override
    public void receberJogada(Jogada jogada) {
        // Each received jogada is treated as a Lance, and the final local is what the posted
        // lambda captures.
        Lance lance = (Lance) jogada;
        SwingUtilities.invokeLater(() -> {
            if (lance.getDefesa() == 0) {
                atorJogador.receberAtaque(lance);
            } else {
                atorJogador.receberDefesa(lance);
            }
        });
    }

    @Override
    public void tratarPartidaNaoIniciada(String mensagem) {
        SwingUtilities.invokeLater(() -> avisar(mensagem));
    }

    private void avisar(String mensagem) {
        // The dialog is parented to the player's window and blocks until dismissed. Called from
        // iniciarPartida or enviar, it runs on whichever thread made that call.
        JOptionPane.showMessageDialog(atorJogador.informarJanela(), mensagem);
    }
}
