package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Stand-in for the network library, which no registry serves: one player's TCP link to the
 * stand-in server (br.ufsc.inf.leobr.servidor.Servidor). The servidor is "host" or "host:porta".
 */
public class Proxy {
    public static final int PORTA_PADRAO = 7777;

    private OuvidorProxy ouvinte;
    private Socket socket;
    private ObjectOutputStream saida;
    private String[] nomes;

    public void addOuvinte(OuvidorProxy ouvinte) {
        this.ouvinte = ouvinte;
    }

    public void conectar(String servidor, String nome) throws IOException {
        String[] partes = servidor.split(":");
        socket = new Socket(partes[0], partes.length > 1 ? Integer.parseInt(partes[1]) : PORTA_PADRAO);
        saida = new ObjectOutputStream(socket.getOutputStream());
        ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
        enviar(nome);
        new Thread(() -> ler(entrada)).start();
    }

    public void desconectar() throws IOException {
        socket.close();
    }

    public void iniciarPartida(Integer numeroJogadores) throws IOException {
        enviar(numeroJogadores);
    }

    public void enviaJogada(Jogada jogada) throws IOException {
        enviar(jogada);
    }

    public String obterNomeAdversario(Integer posicao) {
        return nomes[posicao - 1];
    }

    private void enviar(Object objeto) throws IOException {
        saida.writeObject(objeto);
        saida.reset();
        saida.flush();
    }

    private void ler(ObjectInputStream entrada) {
        try {
            while (true) {
                Object objeto = entrada.readObject();
                if (objeto instanceof Integer) {
                    nomes = (String[]) entrada.readObject();
                    ouvinte.iniciarNovaPartida((Integer) objeto);
                } else if (objeto instanceof String) {
                    ouvinte.tratarPartidaNaoIniciada((String) objeto);
                } else {
                    ouvinte.receberJogada((Jogada) objeto);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            // the socket closed: this reader ends
        }
    }
}
