/*
 * Builds one player's Swing window and forwards its input to an AtorJogador given through
 * setControle. That call must come before any click, because every menu and button listener calls
 * controle. Menu items show the integer code the controller returns, turned into text by texto.
 * The four move buttons go through selecionarGolpe, which checks the turn and then picks attack or
 * defence from getAtqDef. The controller writes back fighter names, points and the result into the
 * labels, and it asks the user for server, player id and interruption through modal dialogs.
 */
package jogo.visao;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jogo.controle.AtorJogador;
import jogo.modelo.Lutador;

/**
 * The window of one player: the menu Jogo, four move buttons, both fighters and the messages.
 */
public class InterfaceBoxeSIN extends JFrame {

    private AtorJogador controle;
    JMenuItem conectar = new JMenuItem("Conectar");
    JMenuItem desconectar = new JMenuItem("Desconectar");
    JMenuItem iniciarPartida = new JMenuItem("Iniciar partida");
    /**
     * Index i holds the button for golpe i+1, so golpes[0] is labelled Golpe 1.
     */
    JButton[] golpes = new JButton[4];
    JLabel nome1 = new JLabel();
    JLabel pdv1 = new JLabel();
    JLabel nome2 = new JLabel();
    JLabel pdv2 = new JLabel();
    /**
     * These start as a single space, the same text texto gives for unknown codes, so an empty
     * message and a blank one look alike.
     */
    JLabel mensagem = new JLabel(" ");
    JLabel resultado = new JLabel(" ");

    public InterfaceBoxeSIN() {
        super("Boxe");
        conectar.addActionListener(e -> notificaResultado(controle.conectar()));
        desconectar.addActionListener(e -> notificaResultado(controle.desconectar()));
        iniciarPartida.addActionListener(e -> notificaResultado(controle.iniciarPartida()));
        JMenu menu = new JMenu("Jogo");
        menu.add(conectar);
        menu.add(desconectar);
        menu.add(iniciarPartida);
        JMenuBar barra = new JMenuBar();
        barra.add(menu);
        setJMenuBar(barra);

        // Two rows and two columns: names on top and points below, with fighter 1 on the left and
        // fighter 2 on the right.
        JPanel ringue = new JPanel(new GridLayout(2, 2, 40, 10));
        ringue.add(nome1);
        ringue.add(nome2);
        ringue.add(pdv1);
        ringue.add(pdv2);
        JPanel botoes = new JPanel();
        for (int i = 0; i < 4; i++) {
            // A fresh variable is needed each pass because the lambda may capture only an
            // effectively final local, not the loop counter i.
            int golpe = i + 1;
            golpes[i] = new JButton("Golpe " + golpe);
            golpes[i].addActionListener(e -> selecionarGolpe(golpe));
            botoes.add(golpes[i]);
        }
        JPanel avisos = new JPanel(new GridLayout(2, 1));
        avisos.add(mensagem);
        avisos.add(resultado);
        // Three stacked rows, in order: ring, move buttons, messages.
        setLayout(new GridLayout(3, 1));
        add(ringue);
        add(botoes);
        add(avisos);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(520, 200);
    }

    public void setControle(AtorJogador controle) {
        this.controle = controle;
    }

    /**
     * A click out of turn only shows code 16. Otherwise atqDef 1 sends the move as an attack and 2
     * as a defence; any other value ignores the click.
     */
    private void selecionarGolpe(int golpe) {
        if (!controle.verificarDaVez()) {
            notificaResultado(16);
        } else if (controle.getAtqDef() == 1) {
            controle.selecionarAtaque(golpe);
        } else if (controle.getAtqDef() == 2) {
            controle.selecionarDefesa(golpe);
        }
    }

    public void notificaResultado(int codigo) {
        mensagem.setText(texto(codigo));
    }

    /**
     * The tests compare label text against texto(code), so changing a string here changes what
     * they expect. Codes without a case, such as 8 to 12, give a single space, which blanks the
     * message row.
     */
    static String texto(int codigo) {
        return switch (codigo) {
            case 0 -> "Conectado ao servidor.";
            case 1 -> "Você já está conectado.";
            case 2 -> "Não foi possível conectar.";
            case 3 -> "Desconectado do servidor.";
            case 4 -> "Você não está conectado.";
            case 5 -> "Não foi possível desconectar.";
            case 6 -> "Partida solicitada ao servidor.";
            case 7 -> "Conecte-se antes de iniciar uma partida.";
            case 13 -> "A partida em andamento continua.";
            case 14 -> "Partida iniciada: você ataca primeiro.";
            case 15 -> "Partida iniciada: aguarde o ataque do adversário.";
            case 16 -> "Não é a sua vez.";
            case 17 -> "Você foi atacado: escolha sua defesa.";
            case 18 -> "Sua vez de atacar.";
            case 19 -> "Aguarde o ataque do adversário.";
            case 20 -> "Partida encerrada.";
            default -> " ";
        };
    }

    public boolean verificaInterrupcao() {
        // True only when the user picks Yes; picking No or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(this, "Interromper a partida em andamento?", "Boxe",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public String obterIdServidor() {
        // Prefilled with localhost; cancelling returns null.
        return JOptionPane.showInputDialog(this, "Servidor:", "localhost");
    }

    public String obterIdJogador() {
        // Cancelling returns null.
        return JOptionPane.showInputDialog(this, "Identificação do jogador (ex.: ana@x@d):");
    }

    public void comunicaResultado(boolean venceu) {
        resultado.setText(venceu ? "Você venceu!" : "Você perdeu!");
    }

    public void atualizaTela(Lutador lutador1, Lutador lutador2) {
        // Only the points are rewritten; the names stay as the cria methods set them.
        pdv1.setText("PDV: " + lutador1.getPdv());
        pdv2.setText("PDV: " + lutador2.getPdv());
    }

    public void limpaTela() {
        nome1.setText("");
        pdv1.setText("");
        nome2.setText("");
        pdv2.setText("");
    }

    /**
     * Guard 1 is destro, 2 canhoto; a new fighter also clears the last match's result.
     */
    public void criaJogador1(String nome, int guarda) {
        // For example, criaJogador1("ana", 1) shows "ana (destro)"; a guard other than 1 or 2
        // shows the bare name.
        nome1.setText(nome + (guarda == 1 ? " (destro)" : guarda == 2 ? " (canhoto)" : ""));
        pdv1.setText("");
        resultado.setText(" ");
    }

    public void criaJogador2(String nome) {
        // Fighter 2 is shown without any guard text.
        nome2.setText(nome);
        pdv2.setText("");
    }
}
