/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster7 extends FullScreenPoster {
	public FullScreenPoster7() {
		super("https://posters.example/movie_seven.jpg");
	}
}
