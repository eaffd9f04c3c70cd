package br.ufsc.inf.leobr.cliente;

/**
 * Stand-in for the network library, which no registry serves: what the Proxy hands on from the
 * server.
 */
public interface OuvidorProxy {
    void iniciarNovaPartida(Integer posicao);

    void receberJogada(Jogada jogada);

    void tratarPartidaNaoIniciada(String mensagem);
}
