package br.ufsc.inf.leobr.servidor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import br.ufsc.inf.leobr.cliente.Proxy;

/**
 * Stand-in for the network library's game server, which no registry serves. Keeps the connected
 * players in order, pairs a start request with the next connected player and relays each jogada
 * to the other player of that match. Argument: the port (default Proxy.PORTA_PADRAO).
 */
public class Servidor {
    private final List<Conexao> jogadores = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        ServerSocket socket = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : Proxy.PORTA_PADRAO);
        Servidor servidor = new Servidor();
        while (true) {
            Conexao jogador = servidor.new Conexao(socket.accept());
            new Thread(jogador::atender).start();
        }
    }

    private class Conexao {
        private final Socket socket;
        private ObjectOutputStream saida;
        private String nome;
        private volatile Conexao parceiro;

        private Conexao(Socket socket) {
            this.socket = socket;
        }

        private void atender() {
            try {
                saida = new ObjectOutputStream(socket.getOutputStream());
                ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
                nome = (String) entrada.readObject();
                synchronized (jogadores) {
                    jogadores.add(this);
                }
                while (true) {
                    Object objeto = entrada.readObject();
                    if (objeto instanceof Integer) {
                        iniciarPartida((Integer) objeto);
                    } else if (parceiro != null) {
                        parceiro.enviar(objeto);
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                synchronized (jogadores) {
                    jogadores.remove(this);
                }
            }
        }

        private void iniciarPartida(int numeroJogadores) {
            synchronized (jogadores) {
                if (jogadores.size() < numeroJogadores) {
                    enviar("Partida não iniciada: jogadores insuficientes conectados.");
                    return;
                }
                parceiro = jogadores.get((jogadores.indexOf(this) + 1) % jogadores.size());
                parceiro.parceiro = this;
                String[] nomes = {nome, parceiro.nome};
                enviar(1, nomes);
                parceiro.enviar(2, nomes);
            }
        }

        private synchronized void enviar(Object... objetos) {
            try {
                for (Object objeto : objetos) {
                    saida.writeObject(objeto);
                    saida.reset();
                }
                saida.flush();
            } catch (IOException e) {
                // a closed connection just leaves
            }
        }
    }
}
