/*
 * Checks Ringue's damage rules, turn passing and match end. Each check sets a Lance on the ring,
 * calls realizaCalculo and reads the fighters' points. danoEmLutador2 recreates both fighters
 * before each case, with fighter 2's guard fixed at 2. It returns 200 minus fighter 2's points, so
 * the tests expect every fighter to start with 200.
 */
package jogo.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RingueTest {

    private Ringue ringue = new Ringue();

    private int danoEmLutador2(int guarda, int ataque, int defesa) {
        ringue.criarJogador1("ana", guarda);
        ringue.criarJogador2("bia", 2);
        ringue.setLanceAtual(new Lance(ataque, defesa, ringue.getLutador1()));
        ringue.realizaCalculo();
        return 200 - ringue.getLutador2().getPdv();
    }

    @Test
    public void danoSegueAGuardaDoAtacante() {
        // Only these four attack/defence pairs hurt. With guard 1 they deal 30, 20, 30 and 20;
        // with guard 2 they deal the rest of 50, which is 20, 30, 20 and 30.
        int[][] pares = {{1, 2}, {2, 1}, {3, 4}, {4, 3}};
        int[] danoGuarda1 = {30, 20, 30, 20};
        for (int i = 0; i < pares.length; i++) {
            assertEquals(danoGuarda1[i], danoEmLutador2(1, pares[i][0], pares[i][1]));
            assertEquals(50 - danoGuarda1[i], danoEmLutador2(2, pares[i][0], pares[i][1]));
        }
    }

    @Test
    public void outrosParesNaoFazemDano() {
        // Every other pair, including defence 0, is expected to deal nothing.
        int[][] pares = {{1, 1}, {1, 3}, {2, 4}, {3, 3}, {4, 1}, {1, 0}};
        for (int[] par : pares) {
            assertEquals(0, danoEmLutador2(1, par[0], par[1]));
        }
    }

    @Test
    public void danoVaiParaQuemNaoAtacouEAVezPassaAoDefensor() {
        ringue.criarJogador1("ana", 1);
        ringue.criarJogador2("bia", 2);
        // A separate Lutador with fighter 2's name and guard stands in for the attacker. The
        // asserts expect the 20 damage (guard 2, pair 1-2) to land on fighter 1 and not on fighter
        // 2.
        Lutador recebido = new Lutador();
        recebido.setNome("bia");
        recebido.setGuarda(2);
        ringue.setLanceAtual(new Lance(1, 2, recebido));
        ringue.realizaCalculo();
        assertEquals(180, ringue.getLutador1().getPdv());
        assertEquals(200, ringue.getLutador2().getPdv());
        assertTrue(ringue.verificaDaVez());
        // After the calculation the turn is this side's; an attack set by fighter 1 hands it over.
        ringue.setAtaqueLance(1, ringue.getLutador1());
        assertFalse(ringue.verificaDaVez());
    }

    @Test
    public void acabaAbaixoDeUmEVenceQuemDerrubaOAdversario() {
        // Points of 1 still count as standing and 0 ends the match. verificaVenceu is true only
        // when fighter 2 is the one down.
        ringue.getLutador2().setPdv(1);
        assertFalse(ringue.verificaAcabou());
        ringue.getLutador2().setPdv(0);
        assertTrue(ringue.verificaAcabou());
        assertTrue(ringue.verificaVenceu());
        ringue.getLutador2().setPdv(200);
        ringue.getLutador1().setPdv(0);
        assertTrue(ringue.verificaAcabou());
        assertFalse(ringue.verificaVenceu());
    }
}
