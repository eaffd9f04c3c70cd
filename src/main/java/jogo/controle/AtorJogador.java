/*
 * Coordinates one player's side of a networked two-fighter boxing match, between the window, the
 * Ringue model and the AtorNetGames link. Connection and match-running flags live in the Ringue,
 * while turn state lives here in daVez and atqDef. An exchange runs selecionarAtaque on the
 * attacker, then receberAtaque and selecionarDefesa on the defender, then receberDefesa back on
 * the attacker. Both sides call realizaJogada on the same completed Lance, so each scores it
 * identically. Connection and start actions return integer codes, and turn changes pass integer
 * codes to the window's notificaResultado.
 */
package jogo.controle;

import java.awt.Component;

import jogo.modelo.Lance;
import jogo.modelo.Ringue;
import jogo.rede.AtorNetGames;
import jogo.visao.InterfaceBoxeSIN;

public class AtorJogador {

    private AtorNetGames rede = new AtorNetGames(this);
    private Ringue ringue = new Ringue();
    private InterfaceBoxeSIN janela;
    private boolean daVez = false;
    private String idJogador;
    /**
     * 0 while waiting, 1 once this player may attack, 2 after an attack arrives and a defense is
     * expected.
     */
    private int atqDef = 0;

    public InterfaceBoxeSIN getJanela() {
        return janela;
    }

    public void setJanela(InterfaceBoxeSIN janela) {
        this.janela = janela;
    }

    public int getAtqDef() {
        return atqDef;
    }

    public void setAtqDef(int atqDef) {
        this.atqDef = atqDef;
    }

    /**
     * Defender's side: fills the defense into the Lance stored by receberAtaque, sends it back,
     * then scores it locally.
     */
    public void selecionarDefesa(int def) {
        ringue.setDefesaLance(def);
        atqDef = 0;
        daVez = false;
        rede.enviarDefesa(ringue.getLanceAtual());
        realizaJogada();
    }

    public void selecionarAtaque(int atq) {
        // The local fighter is lutador1, so it is recorded as the attacker.
        ringue.setAtaqueLance(atq, ringue.getLutador1());
        // Clears any defense left from the previous exchange; no scoring happens here, it waits
        // for receberDefesa.
        ringue.getLanceAtual().setDefesa(0);
        atqDef = 0;
        daVez = false;
        rede.enviarAtaque(ringue.getLanceAtual());

    }

    public void receberAtaque(Lance lance) {
        // Replaces the stored Lance with the remote one so selecionarDefesa completes the
        // attacker's own exchange.
        ringue.setLanceAtual(lance);
        atqDef = 2;
        daVez = true;
        janela.notificaResultado(17);
    }

    public void receberDefesa(Lance lance) {
        ringue.setLanceAtual(lance);
        // The returned Lance carries the opponent's defense, so scoring here matches what the
        // defender computed.
        realizaJogada();
    }

    public int iniciarPartida() {
        boolean interromper = false;
        boolean conectado = ringue.informarConectado();
        boolean emAndamento = ringue.informarEmAndamento();
        if (emAndamento) {
            interromper = avaliarInterrupcao();
        }

        // Starts when the user confirms interrupting a running match, or when connected with
        // nothing running; interruption is only asked about while a match runs.
        if (interromper || (!emAndamento && conectado)) {
            rede.iniciarPartida();
            // Otherwise 13 is returned when connected and not starting, and 7 when not connected.
            return 6;

        } else if (conectado){
            return 13;
        }
        else{
            return 7;
        }
    }

    public boolean avaliarInterrupcao() {
        return janela.verificaInterrupcao();
    }

    public int desconectar() {
        boolean conectado = ringue.informarConectado();
        if (conectado) {
            // Only a successful disconnect clears the connected flag; a failure returns 5 and
            // keeps it, and 4 is returned when there was no connection.
            boolean exito = rede.desconectar();
            if (exito) {
                ringue.estabeleceConectado(false);
                return 3;
            } else {
                return 5;
            }
        }
        return 4;
    }

    public int conectar() {
        boolean conectado = ringue.informarConectado();
        if (!conectado) {
            String servidor = janela.obterIdServidor();
            // Stored even if connecting fails; iniciarTela parses it and uses it to ask for the
            // opponent, so conectar must run before it.
            idJogador = janela.obterIdJogador();
            boolean exito = rede.conectar(servidor, idJogador);
            if (exito) {
                ringue.estabeleceConectado(true);
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    public void realizaJogada() {
        // Applies the current Lance's damage before checking for a knockout.
        ringue.realizaCalculo();
        boolean acabou = ringue.verificaAcabou();
        if (acabou) {
            // verificaVenceu is true when lutador2, the opponent, was knocked down.
            janela.comunicaResultado(ringue.verificaVenceu());
            finalizaPartida();
        } else {
            janela.atualizaTela(ringue.getLutador1(), ringue.getLutador2());
            // True when the opponent attacked and this player just defended, so this player
            // attacks next; otherwise this player just attacked and now waits.
            if (ringue.verificaDaVez()) {
                daVez = true;
                atqDef = 1;
                janela.notificaResultado(18);

            } else {
                daVez = false;
                atqDef = 0;
                janela.notificaResultado(19);
            }
        }

    }

    public Component informarJanela() {
        return janela;
    }

    public void iniciarTela(Integer ordem) {
        String nome="";
        int guarda=0;
        // Splits on '@': with more than two parts the name joins every part except the last two,
        // with no separator, e.g. "ana@b@x@d" gives "anab"; otherwise it is the first part, e.g.
        // "ana@c" gives "ana". A last part of "d" sets guard 1, "c" sets 2, anything else leaves
        // 0.
        String[] partes = idJogador.split("@");
        if (partes.length > 2) {
            for (int i = 0; i < partes.length - 2; i++) {
                nome += partes[i];
            }
        } else {
            nome = partes[0];
        }
        if (partes[partes.length - 1].equals("d")) {
            guarda = 1;
        }
        if (partes[partes.length - 1].equals("c")) {
            guarda = 2;
        }
        ringue.estabeleceEmAndamento(true);
        ringue.criarJogador1(nome, guarda);
        janela.criaJogador1(nome, guarda);

        // The opponent's id goes through the same parsing; the window receives only the opponent's
        // name.
        String adversario = rede.informarNomeAdversario(idJogador);
        String nomeAdv = "";
        int guardaAdv=0;
        String[] partesAdv = adversario.split("@");
        if (partesAdv.length > 2) {
            for (int i = 0; i < partesAdv.length - 2; i++) {
                nomeAdv += partesAdv[i];
            }
        } else {
            nomeAdv = partesAdv[0];
        }
        if (partesAdv[partesAdv.length - 1].equals("d")) {
            guardaAdv = 1;
        }
        if (partesAdv[partesAdv.length - 1].equals("c")) {
            guardaAdv = 2;
        }
        ringue.criarJogador2(nomeAdv, guardaAdv);
        janela.criaJogador2(nomeAdv);
        // An ordem of 1 makes this player attack first; the other branch leaves atqDef as it was.
        if (ordem == 1) {
            daVez = true;
            janela.notificaResultado(14);
            atqDef = 1;
        } else {
            daVez = false;
            janela.notificaResultado(15);

        }
    }

    public boolean verificarDaVez() {
        return this.daVez;
    }

    /**
     * Clears turn state and the running flag before disconnecting, so a later iniciarPartida sees
     * no match in progress.
     */
    private void finalizaPartida() {
        this.daVez = false;
        this.atqDef = 0;
        ringue.estabeleceEmAndamento(false);
        this.janela.limpaTela();
        this.desconectar();
        janela.notificaResultado(20);
    }
}
